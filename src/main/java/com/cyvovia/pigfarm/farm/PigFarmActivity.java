package com.cyvovia.pigfarm.farm;

import common.framework.app.core.activity.BaseActivity;

/** The screen the privacy gate leads to; the farm itself is not part of this program. */
public class PigFarmActivity extends BaseActivity {
}
