/*
 * Turns the login screen's tvPrivacy text into two tappable links for the user agreement and the
 * privacy policy. init installs LinkMovementMethod and sets the text built by
 * SpannableStringBuilder. That method colours each title with privacy_color and attaches an inner
 * ClickableSpan that opens the matching page in WebViewActivity. The text has no brackets, so the
 * titles are found by their bare names.
 */
package com.telviro.shucai.login.business;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hyzn.hypipeline.R;
import com.telviro.shucai.login.viewholder.LoginViewHolder;
import com.telviro.shucai.webview.WebViewActivity;
import com.solvotro.android.framework.mvb.BaseBusiness;

public class PrivacySelectBusiness extends BaseBusiness<LoginViewHolder> {


    @Override
    protected void init() {
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        viewHolder.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.tvPrivacy.setText(SpannableStringBuilder());
    }


    /**
     * 创建SpannableString
     *
     * @return SpannableString
     */
    private SpannableString SpannableStringBuilder() {
        String STRING_HOLE = "用户协议 和 隐私政策";
        String agreementText = "用户协议";
        String privacyText = "隐私政策";
        // In "用户协议 和 隐私政策", the agreement covers 0..4. A space, 和 and a space take 4–6, so the
        // policy covers 7..11.
        int agreementIndexOf = STRING_HOLE.indexOf(agreementText,0);
        int agreementEnd = agreementIndexOf + agreementText.length();
        int privacyIndexOf = STRING_HOLE.indexOf(privacyText,0);
        int privacyEnd = privacyIndexOf + privacyText.length();
        SpannableString spannableString = new SpannableString(STRING_HOLE);
        // Only the colour is set here; unlike the consent dialog, the titles are not made bold.
        int privacyColor = ContextCompat.getColor(activity, R.color.privacy_color);
        spannableString.setSpan(new ForegroundColorSpan(privacyColor), agreementIndexOf, agreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(privacyColor), privacyIndexOf, privacyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // End-exclusive ranges, so the separating " 和 " is not clickable.
        spannableString.setSpan(new UserClickableSpan(), agreementIndexOf, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PrivacyClickableSpan(), privacyIndexOf, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 点击用户协议SpannableString
     */
    private class UserClickableSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            // Same page path and extras as the consent dialog's user agreement link, so both
            // routes open the same page.
            intent.putExtra("url", "atta/yhxy.html");
            intent.putExtra("titleName", "用户协议");
            activity.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super is not called, so the default underline and link colour are dropped and
            // privacy_color shows as set.
            ds.setUnderlineText(false);
        }
    }

    /**
     * 点击隐私政策SpannableString
     */
    private class PrivacyClickableSpan extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            // Extras "url" and "titleName" are passed the same way as in UserClickableSpan.
            intent.putExtra("url", "atta/yszc.html");
            intent.putExtra("titleName", "隐私政策");
            activity.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
