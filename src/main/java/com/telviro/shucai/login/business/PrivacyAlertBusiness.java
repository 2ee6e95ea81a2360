/*
 * Shows a mandatory privacy consent dialog on the login screen until the user accepts it, tracked
 * by the boolean preference "the_first_time". init reads the flag, and ShowDialog opens the first
 * dialog with the full notice. Agreeing writes false so later launches skip it. Refusing opens
 * twoShowDialog, a second dialog that asks again: agreeing there also writes false, and refusing
 * finishes the activity. Both dialogs build their text through SpannableStringBuilder, which turns
 * the two bracketed titles into bold, coloured links, each opening one of the two web pages
 * through the inner span classes.
 */
package com.telviro.shucai.login.business;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hyzn.hypipeline.R;
import com.telviro.basemodel.util.SharePrefencesUtil;
import com.telviro.shucai.login.viewholder.LoginViewHolder;
import com.telviro.shucai.webview.WebViewActivity;
import com.solvotro.android.framework.mvb.BaseBusiness;

public class PrivacyAlertBusiness extends BaseBusiness<LoginViewHolder> {


    public static final String PROJECT_MANAGER_GUIDE = "privacy_guide";

    @Override
    protected void init() {
        // The default of true means a fresh install, with no stored value, shows the dialog. Only
        // the two consent buttons ever write false.
        if (SharePrefencesUtil.getBoolean(activity.getApplication(), "the_first_time", true)) {
            ShowDialog();
        }
    }

    private void ShowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View alterDialog = View.inflate(activity, R.layout.dialog_privacy_show, null);
        Button consent = alterDialog.findViewById(R.id.privacy_consent);
        TextView no = alterDialog.findViewById(R.id.privacy_no);
        TextView tvContent = alterDialog.findViewById(R.id.tv_content);
        // ClickableSpan.onClick only fires when the TextView has a LinkMovementMethod, so the
        // title links need this line.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        String dialogContent = "\t\t\t\t感谢您信任并使用绘管通！\n" +
                "\t\t\t\t绘管通非常重视您的个人信息保护，我们将通过《用户协议》和《隐私政策》，帮助您了解我们为您提供的服务、我们如何处理个人信息以及您享有的权利。我们会严格按照相关法律法规要求，采取各种安全措施来保护您的个人信息。\n" +
                "\t\t\t\t点击“同意”按钮，表示您已知情并同意以上协议和以下约定。\n" +
                "\t\t\t\t1.为了保障软件的安全运行和账号安全，我们会申请收集您的设备信息、IP地址、MAC地址。\n" +
                "\t\t\t\t2.上传或拍摄图片，需要使用您的存储、相机权限。\n" +
                "\t\t\t\t3.我们需要申请位置权限，用于为您加载在线地图与位置定位。\n" +
                "\t\t\t\t4.您可以根据你个人意愿进行账号注销或对我们的服务进行投诉建议。";

        // The notice text contains both 《用户协议》 and 《隐私政策》, which SpannableStringBuilder needs to
        // place its spans.
        tvContent.setText(SpannableStringBuilder(dialogContent));
        // A non-cancelable dialog ignores the back key and outside taps, so the user must press
        // one of the two buttons.
        builder.setCancelable(false);
        builder.setView(alterDialog);
        final Dialog dialog = builder.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.lucency);
        window.setGravity(Gravity.NO_GRAVITY);
        consent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Stored as false, so the check in init skips the dialog from then on.
                SharePrefencesUtil.putBoolean(activity.getApplication(), "the_first_time", false);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Refusing does not write the flag; the user is asked again in a second dialog.
                twoShowDialog();
            }
        });
    }

    /**
     * Link span over 《用户协议》 that opens the user agreement page in WebViewActivity.
     */
    private class UserClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called, so ClickableSpan's default link colour and underline are not
            // applied; the ForegroundColorSpan colour shows with no underline.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            // The relative page path and the title travel as the extras "url" and "titleName".
            intent.putExtra("url", "atta/yhxy.html");
            intent.putExtra("titleName", "用户协议");
            activity.startActivity(intent);
        }
    }

    /**
     * Same pattern as UserClickableSpan, but over 《隐私政策》 and pointing at the privacy policy page.
     */
    private class PrivacyClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View view) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", "atta/yszc.html");
            intent.putExtra("titleName", "隐私政策");
            activity.startActivity(intent);
        }
    }

    /**
     * Final chance to accept. It uses its own layout but the same button and text ids as the first
     * dialog.
     */
    private void twoShowDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View alterDialog = View.inflate(activity, R.layout.dialog_privacy_two_show, null);
        TextView consent = alterDialog.findViewById(R.id.privacy_consent);
        TextView no = alterDialog.findViewById(R.id.privacy_no);
        TextView tvContent = alterDialog.findViewById(R.id.tv_content);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        String dialogContent = "\t\t\t\t进入应用前，你需要先同意《用户协议》和《隐私政策》才能使用，否则非常遗憾我们无法为你们提供服务";
        tvContent.setText(SpannableStringBuilder(dialogContent));
        builder.setCancelable(false);
        builder.setView(alterDialog);
        final Dialog dialog = builder.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.lucency);
        window.setGravity(Gravity.NO_GRAVITY);
        consent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same flag write as the first dialog's consent, so accepting here also ends the
                // prompts for good.
                SharePrefencesUtil.putBoolean(activity.getApplication(), "the_first_time", false);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag stays true, so the next time init runs the consent flow starts again
                // from the first dialog.
                activity.finish();
            }
        });
    }

    /**
     * 创建SpannableString
     *
     * @param content 字符串
     * @return SpannableString
     */
    private SpannableString SpannableStringBuilder(String content) {
        String agreementText = "《用户协议》";
        String privacyText = "《隐私政策》";
        // content must contain both bracketed titles. Otherwise indexOf returns -1 and setSpan
        // rejects the range. Example for the second dialog's text: four tabs take indexes 0–3 and
        // 《用户协议》 starts at 16, giving 16..22. 《隐私政策》 starts at 23, giving 23..29.
        int agreementIndexOf = content.indexOf(agreementText, 0);
        int agreementEnd = agreementIndexOf + agreementText.length();
        int privacyIndexOf = content.indexOf(privacyText, 0);
        int privacyEnd = privacyIndexOf + privacyText.length();
        SpannableString spannableString = new SpannableString(content);
        int colorPrimary = ContextCompat.getColor(activity, R.color.main_color);
        // Each title gets three spans over the same range: bold, main_color and a click handler. A
        // SpannableString's text cannot change, so the different INCLUSIVE/EXCLUSIVE flags have no
        // visible effect.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), agreementIndexOf, agreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), privacyIndexOf, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(colorPrimary), agreementIndexOf, agreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(colorPrimary), privacyIndexOf, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyAlertBusiness.UserClickableSpan(), agreementIndexOf, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyAlertBusiness.PrivacyClickableSpan(), privacyIndexOf, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
