package app.mine.withdraw;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldeza.stepcount.tools.HandlerUtilsKt;

import kotlin.util.u5e9u5e9u5e9u5dbu361_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5dau620.u5dbu5e9u361u5e9u5d0u620;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d0u5db_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u5d1u5dbu361u35fu5d0u5d1_2;
import u5d1u5dbu361u35fu5d0u5d1.u5e6u35fu35fu5e5u5e5u5db.u5e5u5e9u5dau5e6u35fu620.u620u5db_2;

import app.core.base.bridge.StringDecoder;
import app.core.base.main.LayoutIds;
import app.ui.res.ViewIds;
import app.core.main.res.decoration.dialog.BaseDialog;

public  final class AutoDismissDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    public final String message;
    public final u5dbu5e9u361u5e9u5d0u620<u5e9u5e9u5e9u5dbu361_2> dismissCallback;

    static {
        new Companion(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setOnDismissListener(this);
        View messageView = this.findViewById(ViewIds.MESSAGE);
        ((TextView)messageView).setText(this.message);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        HandlerUtilsKt.removeFromMainHandler(this.dismissCallback);
    }

    @Override
    public void show() {
        if (!this.isShowing()) {
            super.show();
            // close automatically after five seconds
            HandlerUtilsKt.runDelayed(5000L, this.dismissCallback);
        }

    }

    public AutoDismissDialog(Context context, String message) {
        u5d0u5db_2.ךؠ(context, StringDecoder.decode(""));
        u5d0u5db_2.ךؠ(message, StringDecoder.decode(""));
        View contentView = LayoutInflater.from(context).inflate(LayoutIds.DIALOG_LAYOUT, new FrameLayout(context));
        u5d0u5db_2.אךךצ(contentView, StringDecoder.decode(""));
        super(context, contentView, -1, 0, 0, 24, null);
        this.message = message;
        final class DismissAction extends u5d1u5dbu361u35fu5d0u5d1_2 implements u5dbu5e9u361u5e9u5d0u620 {
            public DismissAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                this.dismissIfShowing();
                return u5e9u5e9u5e9u5dbu361_2.כש͡שאؠ;
            }

            public final void dismissIfShowing() {
                AutoDismissDialog dialog = AutoDismissDialog.this;
                if (dialog.isShowing()) {
                    AutoDismissDialog.this.dismiss();
                }

            }
        }
        this.dismissCallback = new DismissAction();
    }

public static final class Companion {
    public Companion() {
    }

    public Companion(u620u5db_2 marker) {
        this();
    }
}
}
