/*
 * Shows the company certification screen from its layout, with no other behaviour.
 */
package com.torvotia.style.activity;

import android.os.Bundle;

import com.torvotia.style.R;
import com.torvotia.style.base.BaseActivity;

public class CompanyCertificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_certification);
    }
}
