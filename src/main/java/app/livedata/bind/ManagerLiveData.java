/*
 * A MutableLiveData that holds Resource values and adds no behaviour of its own.
 */
package app.livedata.bind;

import androidx.lifecycle.MutableLiveData;

import app.core.model.common.resource.Resource;

public final class ManagerLiveData<T> extends MutableLiveData<Resource<T>> {
    public ManagerLiveData() {
    }
}
