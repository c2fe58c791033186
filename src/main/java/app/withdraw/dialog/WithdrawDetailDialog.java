/*
 * Shows an untitled, full-width, centered dialog on a transparent window, with a close button and
 * an info line built from a format string. onCreateView configures the window and inflates the
 * layout. onViewCreated then finds the close button and the text through findCachedView, which
 * caches views by id until onDestroyView clears them. The close button and the back key both close
 * the dialog through dismissSafely.
 */
package app.withdraw.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.bridge.Strings;

import app.main.core.ui.LayoutIds;
import app.ui.res.StringIds;
import app.ui.res.ViewIds;

/**
 * 提现详情对话框
 * 
 * 包括：
 * - 关闭按钮：点击可关闭对话框
 * - 提示文字：按格式字符串生成后显示
 * 
 * 实现细节：
 * 1. 基于DialogFragment实现
 * 2. 支持返回键关闭对话框
 * 3. 背景透明
 * 4. 居中显示
 * 
 */
public final class WithdrawDetailDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() can return null, so each window step is guarded. Without a dialog, only the
        // layout is inflated.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // 设置对话框窗口属性
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                // 移除默认边距
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                // 设置透明背景
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // 设置返回键监听
        Dialog dialog3 = getDialog();
        if (dialog3 != null) {
            dialog3.setOnKeyListener((dialogInterface, i, keyEvent) -> handleKey(WithdrawDetailDialog.this, dialogInterface, i, keyEvent));
        }

        // 加载布局
        View inflate = inflater.inflate(LayoutIds.dialogLayout, container, false);
        // Passing the container gives the root its layout params. With attachToRoot set to false,
        // the fragment attaches the returned view itself.
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy that was just destroyed. Clearing them stops a
        // recreated view from being served stale references.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView closeBtn = (ImageView) findCachedView(ViewIds.closeButton);
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> handleCloseClick(WithdrawDetailDialog.this, v));
        }
        TextView textView = (TextView) findCachedView(ViewIds.infoText);
        if (textView != null) {
            String str = view.getContext().getString(StringIds.infoFormat);
            // Arrays.copyOf of a one-element array gives the same single argument, so the format
            // string receives exactly one value.
            String format = String.format(str, Arrays.copyOf(new Object[]{Strings.decrypt("")}, 1));
            textView.setText(format);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        try {
            super.show(fragmentManager, str);
        } catch (Exception e) {
        }
    }

    public final void dismissSafely() {
        // dismissAllowingStateLoss closes the dialog even after the host's state is saved, where a
        // plain dismiss would throw IllegalStateException.
        dismissAllowingStateLoss();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public View findCachedView(int id) {
        View view = viewCache.get(id);
        // On a cache miss, getView() may be null before the view exists or after it is destroyed.
        // In that case null is returned and nothing is cached, so a later call tries again.
        if (view == null) {
            View view2 = getView();
            view = view2 != null ? view2.findViewById(id) : null;
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public static final void handleCloseClick(WithdrawDetailDialog withdrawDetailDialog, View view) {
        withdrawDetailDialog.dismissSafely();
    }

    public static final boolean handleKey(WithdrawDetailDialog withdrawDetailDialog, DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the back key dismisses the dialog. Every key event, back or not, is reported as
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) { 
            withdrawDetailDialog.dismissSafely();
        }
        return true;
    }
}
