/*
 * Base for the app's fragments. onCreateView wraps the subclass layout in a shared frame with a
 * toolbar, and onViewCreated binds ButterKnife and then runs initViews and initData. onDestroyView
 * and onDestroy undo the binding, the requests and the EventBus registration. The toolbar helpers
 * write to views found in onCreateView, so that method must have run first. Subscriptions belong
 * to the fragment's whole life, not to its view.
 */
package com.fennovo.baselibrary.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovo.baselibrary.R;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.event.IEventBus;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Puts getLayoutResId() into the base_fragment frame (toolbar with back button, title, right text
 * and divider), binds the whole view with ButterKnife, then calls initViews(view) and initData()
 * on every view creation. A fragment that implements IEventBus is registered with EventBus from
 * onCreate to onDestroy.
 * The toolbar shows by default only for the top fragment of a StackActivity whose own layout has
 * no Toolbar; setToolbarTitleText, setToolbarRightText and setToolbarEnable change that.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set per instance, so each subclass gets its own simple name, e.g. ChangePassFragment.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * Protected so subclasses can style the right-hand text or attach a click to it directly.
     */
    protected TextView mToolbarRightTv;
    private View mRootView;
    private View mToolbar;
    private TextView mToolbarTitleTv;
    private View mToolbarDivider;
    private Unbinder mUnbinder;
    /**
     * Disposed only in onDestroy; after that, RxJava's CompositeDisposable disposes any Disposable
     * added to it immediately.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected abstract int getLayoutResId();

    protected void initViews(View root) {
    }

    protected void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onCreateView, so events still arrive while the view
        // is destroyed, e.g. in the back stack. EventBus.register requires the subclass to declare
        // at least one @Subscribe method.
        if (this instanceof IEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mRootView = inflater.inflate(R.layout.base_fragment, container, false);
        ViewGroup content = mRootView.findViewById(R.id.base_content);
        // attachToRoot is true, so the subclass layout sits inside base_content and is seen both
        // by the hasToolbar search below and by the ButterKnife binding.
        inflater.inflate(getLayoutResId(), content, true);
        mToolbar = mRootView.findViewById(R.id.base_toolbar);
        mToolbarTitleTv = mRootView.findViewById(R.id.base_toolbar_title);
        mToolbarRightTv = mRootView.findViewById(R.id.toolbar_right_tv);
        mToolbarDivider = mRootView.findViewById(R.id.base_toolbar_divider);
        mRootView.findViewById(R.id.base_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonClick();
            }
        });
        // The frame toolbar shows only for a top-level fragment in a StackActivity whose content
        // has no Toolbar. A pager page, which has a parent fragment, or a layout with its own
        // Toolbar hides it. A later setToolbarTitleText can show it again.
        setToolbarEnable(getParentFragment() == null && getActivity() instanceof StackActivity && !hasToolbar(content));
        return mRootView;
    }

    /**
     * Depth-first search of the view tree. Only the content subtree is passed in, so the frame's
     * own toolbar is not counted.
     */
    private static boolean hasToolbar(View view) {
        if (view instanceof Toolbar) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasToolbar(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The whole root, frame included, is bound before initViews, so the subclass's bound
        // fields are already set there.
        mUnbinder = ButterKnife.bind(this, view);
        initViews(view);
        // Both hooks run on every view creation, e.g. on return from the back stack, so the work
        // done in them repeats.
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before onViewCreated bound it.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy means a reply arriving later no longer reaches its
        // onNext.
        mCompositeDisposable.dispose();
        if (this instanceof IEventBus) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void addSubscription(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void showToast(String message) {
        // Uses the application context, so a toast works even after the fragment is detached.
        // ApplicationDelegate.init must already have run, since getApplication is null before it.
        Toast.makeText(ApplicationDelegate.getInstance().getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public void postEvent(int action) {
        // Wraps the int in an ActionEvent on the default bus, where any registered subscriber,
        // including IEventBus fragments, receives it.
        EventBus.getDefault().post(new ActionEvent(action));
    }

    /**
     * The toolbar's back button; by default it closes the activity.
     */
    public void onBackButtonClick() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void setToolbarEnable(boolean enable) {
        // GONE rather than INVISIBLE, so the content takes the freed space.
        mToolbar.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setToolbarTitleText(String title) {
        mToolbarTitleTv.setText(title);
        // Setting a title turns the toolbar on even where onCreateView hid it.
        setToolbarEnable(true);
    }

    public void setToolbarRightText(String text) {
        mToolbarRightTv.setText(text);
        // Shows the right text once it is set; no method here hides it again.
        mToolbarRightTv.setVisibility(View.VISIBLE);
        setToolbarEnable(true);
    }

    /**
     * Takes a colour resource id.
     */
    public void setRightTextColor(int colorRes) {
        // ContextCompat turns the resource id into a colour value.
        mToolbarRightTv.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setToolbarDivider(boolean show) {
        mToolbarDivider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Takes a colour value, not a resource id.
     */
    public void setBackgroundColor(int color) {
        // Applied to the frame root, so it also fills the area behind the toolbar.
        mRootView.setBackgroundColor(color);
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public void enableStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            // These flags let the content lay out under the status bar. They change the host
            // activity's window, so they apply to every fragment shown in it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
