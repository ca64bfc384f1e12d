package com.fennovo.baselibrary.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fennovo.baselibrary.R;

/**
 * Hosts one fragment, named by the extra "fragment", with the Bundle extra "args" (or an empty
 * one) as its arguments. Started through UIDevice.showAdaptiveUI.
 */
public class StackActivity extends BaseActivity {

    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_ARGS = "args";

    /**
     * A hosted fragment that implements this is asked first on back press; true consumes it.
     */
    public interface IBackPressedListener {
        boolean onBack();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.base_activity_stack;
    }

    @Override
    protected void initViews() {
        if (getSupportFragmentManager().findFragmentById(R.id.base_stack_container) == null) {
            Bundle args = getIntent().getBundleExtra(EXTRA_ARGS);
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                    args == null ? new Bundle() : args);
            getSupportFragmentManager().beginTransaction().add(R.id.base_stack_container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.base_stack_container);
        if (fragment instanceof IBackPressedListener && ((IBackPressedListener) fragment).onBack()) {
            return;
        }
        super.onBackPressed();
    }
}
