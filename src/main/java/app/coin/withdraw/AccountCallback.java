package app.coin.withdraw;

import com.weldeza.bridge.mine.bean.AccountInfo;

import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5dau620.u5dbu620u5d0u35fu5e9u5da_2;
import kotlin.util.u5e9u5e9u5e9u5dbu361_2;

import app.network.request.Callback2;
import app.account.AccountHolder;
import app.coin.data.remote.model.Result;

public final class AccountCallback implements Callback2<Result<AccountInfo>> {
    public final u5dbu620u5d0u35fu5e9u5da_2<AccountInfo, u5e9u5e9u5e9u5dbu361_2> callback;

    public AccountCallback(u5dbu620u5d0u35fu5e9u5da_2<? super AccountInfo, u5e9u5e9u5e9u5dbu361_2> function) {
        this.callback = (u5dbu620u5d0u35fu5e9u5da_2<AccountInfo, u5e9u5e9u5e9u5dbu361_2>) function;
    }

    @Override
    public void onResult(Result<AccountInfo> result) {
        AccountHolder.instance.setAccountInfo(result != null ? result.getData() : null);
        u5dbu620u5d0u35fu5e9u5da_2<AccountInfo, u5e9u5e9u5e9u5dbu361_2> oneArgFunction = this.callback;
        if (oneArgFunction != null) {
            oneArgFunction.invoke(result != null ? result.getData() : null);
        }
    }

    @Override
    public void onFailure(Result<AccountInfo> result, int i, String str) {
        u5dbu620u5d0u35fu5e9u5da_2<AccountInfo, u5e9u5e9u5e9u5dbu361_2> oneArgFunction = this.callback;
        if (oneArgFunction != null) {
            oneArgFunction.invoke(null);
        }
    }
}
