/*
 * Shows a consent screen whose text carries two tappable links, each opening the web page activity
 * on a policy page, and remembers acceptance in this activity's own preferences. On creation it
 * checks the stored flag; if it is set, it runs startup initialization, opens the farm screen with
 * no transition animation and finishes. Otherwise the agree button runs the same steps and then
 * stores the flag, while disagree only closes the screen. Link positions are found from bracket
 * marks in a string resource.
 */
package com.cyvovia.pigfarm.debug;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvovia.pigfarm.farm.PigFarmActivity;
import com.cyvovia.pigfarm.login.WebLoadActivity;
import com.alreza.countmoney.cn.R;

import common.framework.app.core.activity.BaseActivity;
import common.host.app.entry.handler.StartupManager;

public class PrivacyActivity extends BaseActivity {
    public ImageView disagreeButton;
    public ImageView agreeButton;
    public TextView privacyContentText;

    /**
     * The same launch sequence as the agree button, but it does not write the flag, because the
     * flag is already stored.
     */
    public final void enterFarmIfAgreed() {
        if (isPrivacyAgreed()) {

            StartupManager.getInstance().initialize();
            startActivity(new Intent(this, PigFarmActivity.class));
            overridePendingTransition(0,0);
            finish();
        }
    }

    public final SpannableString buildPrivacyText() {
        String content = getString(R.string.privacy_content_part5);
        SpannableString spannableString = new SpannableString(content);

        // The first 《…》 pair links to the terms of use, the second to the privacy policy.
        int termsLinkStart = content.indexOf("《", 0);
        // The +1 makes each end index exclusive, so a span covers the closing bracket. For
        // example, "a《T》b《P》" gives terms 1..4 and privacy 5..8. The text must hold two such
        // pairs.
        int termsLinkEnd = content.indexOf("》", 0)+1;
        // Searching from the end of the first pair keeps the second pair from matching the first
        // again.
        int privacyLinkStart = content.indexOf("《", termsLinkEnd);
        int privacyLinkEnd = content.indexOf("》", termsLinkEnd)+1;

        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE),
                termsLinkStart, termsLinkEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The colour span and the clickable span share the same range, so the coloured text is
        // exactly the tappable text.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // WebLoadActivity reads the page address from the WEB_LOAD_URL extra.
                Intent i=new Intent(PrivacyActivity.this, WebLoadActivity.class);
                i.putExtra("WEB_LOAD_URL", "http://cdn.example/apps/terms-of-use.html");
                startActivity(i);
            }
        },termsLinkStart, termsLinkEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE),
                privacyLinkStart, privacyLinkEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(PrivacyActivity.this, WebLoadActivity.class);
                i.putExtra("WEB_LOAD_URL", "http://cdn.example/apps/privacy.html");
                startActivity(i);
            }
        },privacyLinkStart, privacyLinkEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    public final boolean isPrivacyAgreed() {
        // getPreferences keeps a file private to this activity, so the flag is seen only through
        // this class.
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        return prefs.getBoolean("agreePrivacy", false);
    }

    public final void savePrivacyAgreed() {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        // commit() writes synchronously, so the flag is stored before finish() runs.
        prefs.edit().putBoolean("agreePrivacy", true).commit();
    }

    public void onButtonAgreeClick(View v) {
        StartupManager.getInstance().initialize();
        startActivity(new Intent(this, PigFarmActivity.class));
        overridePendingTransition(0,0);
        savePrivacyAgreed();
        finish();
    }

    public void onButtonDisagreeClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // When the flag is set, finish() is already called here, but onCreate still runs to its
        // end and wires the views below.
        enterFarmIfAgreed();

        this.disagreeButton = findViewById(R.id.button_disagree);
        this.agreeButton = findViewById(R.id.button_agree);
        this.privacyContentText = findViewById(R.id.privacy_content_part5_with_link);

        this.disagreeButton.setOnClickListener((view) -> onButtonDisagreeClick(view));
        this.agreeButton.setOnClickListener((view) -> onButtonAgreeClick(view));


        // ClickableSpan taps are delivered only when the TextView has LinkMovementMethod set.
        this.privacyContentText.setMovementMethod(LinkMovementMethod.getInstance());
        this.privacyContentText.setText(buildPrivacyText());
    }

}
