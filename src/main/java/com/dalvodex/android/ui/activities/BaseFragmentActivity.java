/*
 * Base activity that builds a shared screen frame, a progress overlay and task execution for its
 * subclasses. onCreate sets an environment layout, lets the subclass set its content and receive
 * injected components, and then lays a full-screen progress view over everything. The overlay is
 * reference counted: each showProgress call must be matched by a hideProgress call, and the
 * overlay disappears only when the last one is released. Tasks go through one executor per
 * activity, so every task started here is cancelled together in onDestroy. Subclasses must
 * implement doInjectComponents and doSetContentView.
 */
package com.dalvodex.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalvodex.android.App;
import com.dalvodex.android.R;
import com.dalvodex.android.databinding.ViewEnvironmentBinding;
import com.dalvodex.android.di.ApplicationComponent;
import com.dalvodex.android.utils.InternalPrefs;
import com.dalvodex.android.utils.Toaster;
import com.insparx.android.task.AsyncTaskExecutor;
import com.insparx.android.task.CallbackTaskWrapper;
import com.insparx.android.task.ErrorHandler;
import com.insparx.android.task.ErrorTaskWrapper;
import com.insparx.android.task.Task;
import com.insparx.android.task.TaskCallback;
import com.insparx.android.task.TaskExecutor;
import com.insparx.android.util.IntentUtils;

public abstract class BaseFragmentActivity extends AppCompatActivity {
	
	private static final String TAG = BaseFragmentActivity.class.getSimpleName();
	
	protected View progress;
	
	/**
	 * Number of showProgress calls not yet matched by hideProgress. The overlay is meant to be
	 * visible only while this is above zero, and hideProgress never takes it below zero.
	 */
	private int showProgressCount;
	
	/**
	 * Every executeTask variant routes through this one executor, so onDestroy can cancel all of
	 * this activity's tasks at once.
	 */
	private final TaskExecutor taskExecutor = new AsyncTaskExecutor();
	
	/**
	 * Default delay in milliseconds for showProgressDelayed(). It is passed straight to
	 * Handler.postDelayed.
	 */
	public static final long PROGRESS_DELAY = 1000;
	private ViewEnvironmentBinding binding;
	
	private String getIdentifier() {
		return getClass().getSimpleName() + "@" + hashCode();
	}
	
	private void log(String msg) {
	}

	public BaseFragmentActivity() {
		super();
	}
	
	// ------------------------------------------------------------
	// DI
	// ------------------------------------------------------------
	protected ApplicationComponent injector() {
		return App.get().getApplicationComponent();
	}
	
	protected abstract void doInjectComponents(ApplicationComponent injector);
	
	protected abstract void doSetContentView();
	
	@Override
	public void onLowMemory() {
		log("onLowMemory");
		super.onLowMemory();
	}
	
	@Override
	protected void onCreate(Bundle icicle) {
		log("onCreate");
		// Order matters. The environment view is set first, then the subclass sets its own
		// content, then components are injected. The overlay is added last so it sits above the
		// subclass content.
		super.onCreate(icicle);
		
		binding = ViewEnvironmentBinding.inflate(getLayoutInflater());
		View view = binding.getRoot();

		setContentView(view);
		doSetContentView();
		
		//inject components
		doInjectComponents(injector());
		onAddProgressContent();
		
		// Applies a fade transition when this activity opens.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		
		// Hands the stored landing page to a hook that is empty here. Subclasses may override it.
		setDebugInfo(InternalPrefs.getLandingPage());
	}

	protected void setDebugInfo(String landingPage) {
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		log("onNewIntent: " + IntentUtils.dumpIntent(intent));
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onStart() {
		log("onStart");
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		log("onStop");
		super.onStop();
	}
	
	@Override
	protected void onRestart() {
		log("onRestart");
		super.onRestart();
	}
	
	/**
	 * Inflates the overlay without a parent, so its full-screen, centered layout params are passed
	 * to addContentView instead. It starts GONE. The touch listener returns true, so while the
	 * overlay is visible it swallows taps meant for views underneath.
	 */
	protected void onAddProgressContent() {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		progress = LayoutInflater.from(this).inflate(R.layout.progress, null);
		progress.setVisibility(View.GONE);
		progress.setOnTouchListener((view, event) -> true);
		addContentView(progress, layoutParams);
	}
	
	public void showProgress() {
		showProgressDelayed(0);
	}
	
	public void showProgressDelayed() {
		showProgressDelayed(PROGRESS_DELAY);
	}
	
	/**
	 * Only the first call, which takes the count from 0 to 1, schedules the overlay; later calls
	 * just add to the count. The posted runnable checks the count again when it runs. For example,
	 * showProgressDelayed(1000) followed by hideProgress after 300 ms leaves the count at 0, so
	 * nothing is shown. The no-argument Handler binds to the calling thread's Looper, so this must
	 * be called on a thread that has one, such as the UI thread.
	 */
	public void showProgressDelayed(long delay) {
		showProgressCount += 1;
		log("showProgress: " + delay);
		if (showProgressCount > 1) {
			log("skipping showProgress. count=" + showProgressCount);
			return; // we already have showed progress so just increment count
		}
		if (progress != null) {
			new Handler().postDelayed(() -> {
                // only show progress if it was not hidden during the delay
                if (showProgressCount > 0) {
                    onProgressShow();
                }
            }, delay);
		}
	}
	
	/**
	 * Overridable hook that fades the overlay in and makes it visible.
	 */
	protected void onProgressShow() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		progress.startAnimation(animation);
		progress.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Extra calls beyond the number of shows are ignored. Only the call that brings the count to
	 * zero hides the overlay.
	 */
	public void hideProgress() {
		log("hideProgress: count=" + showProgressCount);
		if (showProgressCount > 0) {
			if (progress != null) {
				--showProgressCount;
				if (showProgressCount == 0) {
					onProgressHide();
				}
			}
		}
	}
	
	private void onProgressHide() {
		// Stops a fade-in that may still be running before the overlay is set to GONE.
		progress.clearAnimation();
		progress.setVisibility(View.GONE);
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
	}
	
    @Override
    protected void onDestroy() {
		log("onDestroy");
		super.onDestroy();
		// Cancels every task still held by this activity's executor once the activity is being
		// destroyed.
		taskExecutor.cancelAll(false);
    }
	
    @Override
    protected void onResume() {
    	log("onResume");
    	super.onResume();
    }

	@Override
	protected void onPause() {
		log("onPause");
		super.onPause();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		log("onAttachFragment");
		super.onAttachFragment(fragment);
	}

	@Override
	public void onBackPressed() {
		log("onBackPressed");
		super.onBackPressed();
    	// Placed after super so the finish triggered by back navigation runs with no animation.
    	overridePendingTransition(0, 0);
	}

	@Override
	public void onAttachFragment(android.app.Fragment fragment) {
		log("onAttachFragment");
		super.onAttachFragment(fragment);
	}
	
	@Override
	public void onDetachedFromWindow() {
		log("onDetachedFromWindow");
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onAttachedToWindow() {
		log("onAttachedToWindow");
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		log("onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	//------------------------------------------------------------
	// Task execution methods
	//------------------------------------------------------------
	protected <RESULT> void executeTask(Task<?, RESULT> task) {
		taskExecutor.execute(task, null);
	}
	
	protected <RESULT, PARAM> void executeTask(Task<PARAM, RESULT> task, PARAM param) {
		taskExecutor.execute(task, param);
	}
	
	/**
	 * Runs a CallbackTaskWrapper around the task, not the task itself, so the given callback is
	 * attached to it. The variant below also passes a parameter through.
	 */
	protected <RESULT> void executeProgressAwareTask(Task<?, RESULT> task,
			TaskCallback<RESULT> callback) {
		executeTask(new CallbackTaskWrapper<RESULT>(task, callback));
	}
	
	protected <PARAM, RESULT> void executeProgressAwareTask(Task<PARAM, RESULT> task,
			TaskCallback<RESULT> callback, PARAM param) {
		executeTask(new CallbackTaskWrapper<RESULT>(task, callback), param);
	}
	
	/**
	 * Runs an ErrorTaskWrapper around the task, not the task itself, so the given ErrorHandler is
	 * attached to it.
	 */
	protected <RESULT> void executeErrorAwareTask(Task<?, RESULT> task,
			ErrorHandler handler) {
		executeTask(new ErrorTaskWrapper<RESULT>(task, handler));
	}
	
	protected <PARAM, RESULT> void executeErrorAwareTask(Task<PARAM, RESULT> task,
			ErrorHandler handler, PARAM param) {
		executeTask(new ErrorTaskWrapper<RESULT>(task, handler), param);
	}
	
	protected void showError(int stringId) {
		String message = getString(stringId);
		showError(message);
	}
	
	protected void showError(String message) {
		Toaster.toast(message);
	}
	
	protected void showDefaultError() {
		Toaster.toast(getString(R.string.default_error));
	}

	/**
	 * Shown the same way as showError, as a toast of the resolved string.
	 */
	protected void showCriticalError(int stringId) {
		String message = getString(stringId);
		showCriticalError(message);
	}
	
	protected void showCriticalError(String message) {
		Toaster.toast(message);
	}
	
}
