/*
 * Fills the fourth screen's labels from the shared FirstActivity.config map and wires its tiles
 * and icon card to actions: the helper page, the download screen, config-supplied links opened
 * through ACTION_VIEW, and a contact bottom sheet. The sheet reads the support QQ and WeChat
 * entries from the same map. Its first button opens a QQ chat URI, and its second copies the
 * WeChat id to the clipboard. Once shown, the sheet is forced open, and a slide callback resizes
 * its handle bar.
 */
package com.ralverel.mffxk.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.px.R;
import com.ralverel.mffxk.DownActivity;
import com.ralverel.mffxk.FirstActivity;
import com.ralverel.mffxk.base.BaseFragment;
import com.ralverel.mffxk.databinding.DialogTextBinding;
import com.ralverel.mffxk.databinding.FragmentFourBinding;

import java.util.Objects;

import util.ConfigText;
import util.Utils;

public class FourFragment extends BaseFragment<FragmentFourBinding> {

    @Override
    public void onInitView(Bundle bundle, FragmentFourBinding binding, FragmentActivity activity) {
        // Labels come from the static FirstActivity.config map under these keys rather than from
        // string resources, so renaming a key in the config means changing it here too.
        ConfigText.show(FirstActivity.config, "界面四标题", binding.title);
        ConfigText.show(FirstActivity.config, "界面四副标题", binding.subtitle);
        ConfigText.show(FirstActivity.config, "界面四文字一", binding.name);
        ConfigText.show(FirstActivity.config, "界面四文字二", binding.content);
        ConfigText.show(FirstActivity.config, "界面四文字三", binding.size);
        ConfigText.show(FirstActivity.config, "界面四远程一", binding.fourText);
        ConfigText.show(FirstActivity.config, "界面四远程二", binding.fiveText);

        // Card one gets 18 on the first two of the four corner arguments and 0 on the others, and
        // card two gets 36 on all four. The contact sheet root below uses the 36,36,0,0 pattern.
        Utils.setRoundCorners(context,binding.cardOne,18,18,0,0);
        Utils.setRoundCorners(context,binding.cardTwo,36,36,36,36);

        // Tile six and the icon card both lead to the same helper page.
        binding.six.setOnClickListener(this::openHelperPage);
        binding.one.setOnClickListener(this::openDownActivity);
        binding.two.setOnClickListener(this::openQqGroup);
        binding.three.setOnClickListener(this::showContactDialog);
        binding.four.setOnClickListener(this::openRemoteOneLink);
        binding.five.setOnClickListener(this::openRemoteTwoLink);

        binding.iconCard.setOnClickListener(view -> Utils.openHelperPage(context));
    }

    private void openHelperPage(View v) {
        Utils.openHelperPage(context);
    }

    private void openDownActivity(View v) {
        startActivity(new Intent(context, DownActivity.class));
    }

    /**
     * The config value goes through String.valueOf, so a missing entry becomes the text "null".
     * That parses to a URI that no activity handles, and the catch keeps the resulting exception
     * from ending the app.
     */
    private void openQqGroup(View v){
        try {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            it.setData(Uri.parse(String.valueOf(FirstActivity.config.get("群KEY"))));
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the dialog's show listener, when the Material sheet container exists.
     * requireNonNull fails at once if that container id is not found. STATE_EXPANDED opens the
     * sheet fully instead of at its peek height.
     */
    private void expandBottomSheet(BottomSheetDialog bottomSheetDialog, DialogTextBinding dialogBinding, DialogInterface dialogInterface) {
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        Objects.requireNonNull(bottomSheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The cast requires the handle line to sit inside a ConstraintLayout.
                ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialogBinding.line.getLayoutParams();
                // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so the
                // width goes 0, 40 and 80 dp. For example, offset 0.5 gives 40 * 1.5 = 60 dp.
                float widthInDp = 40 * (slideOffset + 1);
                layoutParams.width = Utils.dp2px(context, widthInDp);
                dialogBinding.line.setLayoutParams(layoutParams);
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }
        });
    }

    /**
     * Dismisses first so the sheet is gone when the chat screen opens. The uin is the config's
     * support QQ value, concatenated as is.
     */
    private void dismissAndChatQq(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + FirstActivity.config.get("客服QQ") + "&version=1")));
    }

    /**
     * Builds a new binding and dialog on every tap. The show listener is set before show() so that
     * it fires for this showing.
     */
    private void showContactDialog(View v) {
        DialogTextBinding dialogBinding = DialogTextBinding.inflate(LayoutInflater.from(context));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.SheetDialog);
        bottomSheetDialog.setContentView(dialogBinding.getRoot());

        bottomSheetDialog.setOnShowListener(dialog -> expandBottomSheet(bottomSheetDialog, dialogBinding, dialog));

        bottomSheetDialog.show();

        // The window animation is applied after show(), through the dialog's window.
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setWindowAnimations(R.style.SheetAnimation);
        Utils.setRoundCorners(context,dialogBinding.getRoot(),36,36,0,0);

        dialogBinding.title.setText("联系客服");
        // Missing config entries appear in the text as "null".
        dialogBinding.subTitle.setText("客服QQ：" + FirstActivity.config.get("客服QQ") + "\n\n客服微信：" + FirstActivity.config.get("客服微信"));

        dialogBinding.button1.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sheet_button)));
        dialogBinding.button1.setText("联系QQ");
        dialogBinding.button1.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sheet_button_text)));
        dialogBinding.button1.setOnClickListener(view -> dismissAndChatQq(bottomSheetDialog, view));

        dialogBinding.button2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.sheet_button)));
        dialogBinding.button2.setText("联系微信");
        // Dismisses the sheet, then puts the config's WeChat value on the clipboard as plain text
        // and confirms with a short toast.
        dialogBinding.button2.setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
            //得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("clipboard", String.valueOf(FirstActivity.config.get("客服微信"))));
            Toast.makeText(context, "已复制微信号，请前往微信添加客服", Toast.LENGTH_SHORT).show();
        });

    }

    private void openRemoteOneLink(View v) {
        try {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            // Same pattern as the group link, with a different config key. Failures are printed
            // and swallowed.
            it.setData(Uri.parse(String.valueOf(FirstActivity.config.get("界面四远程一网址"))));
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openRemoteTwoLink(View v) {
        try {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            it.setData(Uri.parse(String.valueOf(FirstActivity.config.get("界面四远程二网址"))));
            startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, for example
     * one without a leading '#'. The gradient runs from the top-left to the bottom-right corner.
     */
    private void setGradientDrawable(View v, String leftColor, String rightColor) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(leftColor), Color.parseColor(rightColor)});
        v.setBackground(gd);
    }

    @Override
    public void lazyLoad() {

    }
}
