package com.bellenor.tianshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fennovo.baselibrary.base.StackActivity;
import com.fennovo.baselibrary.util.UIDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opening and driving the screens in the launch, account, home, message and search tests. */
public class Screens {

    /** The next activity the app asked to start. */
    public static Intent started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    public static void assertStarted(Class<?> activity) {
        assertEquals(activity.getName(), started().getComponent().getClassName());
    }

    /** The next started screen must be a StackActivity hosting that fragment; gives its arguments. */
    public static Bundle startedFragment(Class<?> fragment) {
        Intent intent = started();
        assertEquals(fragment.getName(), intent.getStringExtra(StackActivity.EXTRA_FRAGMENT));
        Bundle args = intent.getBundleExtra(StackActivity.EXTRA_ARGS);
        return args == null ? new Bundle() : args;
    }

    /** Opens the fragment the way the app does, through UIDevice and StackActivity. */
    public static StackActivity open(Class<?> fragment, Bundle args) {
        UIDevice.showAdaptiveUI(Robolectric.buildActivity(Activity.class).create().get(), fragment.getName(), args);
        return openStarted(fragment);
    }

    /** Starts the StackActivity that the app asked for, which must host that fragment. */
    public static StackActivity openStarted(Class<?> fragment) {
        Intent intent = started();
        assertEquals(fragment.getName(), intent.getStringExtra(StackActivity.EXTRA_FRAGMENT));
        return Robolectric.buildActivity(StackActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F fragment(FragmentActivity activity) {
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.base_stack_container);
    }

    /** Clicks, then idles the main looper so that the debounced click listeners take the next one. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the link span covering that character of the text view. */
    public static void clickSpan(TextView tv, int at) {
        ((Spanned) tv.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(tv);
    }
}
