package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import app.core.common.bridge.Strings;
import com.app.common_data.data.source.TasksRepository;

/**
 * Factory that builds a ViewModel with a [TasksRepository]
 * pre-wired through assignRepository.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final TasksRepository repository;

    public ViewModelFactory(TasksRepository repository) {
        Intrinsics.checkNotNullParameter(repository, Strings.decode(""));
        this.repository = repository;
    }

    /**
     * Create a new instance of the given {@code Class} and hand it the repository.
     *
     * @param modelClass a {@code Class} whose instance is requested
     * @return a newly created ViewModel
     * @throws IllegalStateException if the instance is not a BaseViewModel
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            Intrinsics.checkNotNullParameter(modelClass, Strings.decode(""));
            T viewModel = (T) modelClass.newInstance();
            if (viewModel instanceof  BaseViewModel) {
                ((BaseViewModel) viewModel).assignRepository(repository);
            } else {
                throw new IllegalStateException(Strings.decode(""));
            }
            return viewModel;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any exception, checked ones from newInstance() included, without wrapping it.
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
