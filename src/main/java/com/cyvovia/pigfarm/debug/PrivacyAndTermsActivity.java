/*
 * Shows a screen with three buttons. Two of them open the web page activity on the privacy policy
 * or the terms page, passing the address in the WEB_LOAD_URL extra. The third closes the screen.
 */
package com.cyvovia.pigfarm.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvovia.pigfarm.login.WebLoadActivity;
import com.alreza.countmoney.cn.R;

import common.framework.app.core.activity.BaseActivity;

public class PrivacyAndTermsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_terms_layout);

        findViewById(R.id.privacy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same extra key the consent screen uses, so WebLoadActivity loads this
                // address.
                Intent i=new Intent(PrivacyAndTermsActivity.this, WebLoadActivity.class);
                i.putExtra("WEB_LOAD_URL", "http://cdn.example/apps/privacy.html");
                startActivity(i);
            }
        });

        findViewById(R.id.terms_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(PrivacyAndTermsActivity.this, WebLoadActivity.class);
                i.putExtra("WEB_LOAD_URL", "http://cdn.example/apps/terms-of-use.html");
                startActivity(i);
            }
        });

        // Only finishes this activity, which returns to whichever screen started it.
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
