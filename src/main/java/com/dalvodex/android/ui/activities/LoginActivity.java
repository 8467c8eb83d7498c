/*
 * Collects a username and password and runs UserLoginTask through the base class executor. A
 * shared callback shows the progress overlay while the task runs. On success the activity opens a
 * web view at the landing page's login URL, which carries the stored login token, and then closes.
 * Otherwise it shows the default error toast. The two services arrive through doInjectComponents
 * before the UI is built.
 */
package com.dalvodex.android.ui.activities;

import android.os.Bundle;

import com.dalvodex.android.Intents;
import com.dalvodex.android.R;
import com.dalvodex.android.databinding.ActivityLoginBinding;
import com.dalvodex.android.di.ApplicationComponent;
import com.dalvodex.android.services.AuthService;
import com.dalvodex.android.services.UserService;
import com.dalvodex.android.tasks.UserLoginTask;
import com.dalvodex.android.utils.InternalPrefs;
import com.insparx.android.task.Task;
import com.insparx.android.task.TaskBuilder;
import com.insparx.android.task.TaskCallback;

import javax.inject.Inject;

public class LoginActivity extends BaseFragmentActivity  {
	
	@Inject AuthService authService;
	@Inject UserService userService;
	
	@Override
	protected void doInjectComponents(ApplicationComponent injector) {
		injector.inject(this);
	}
	
	private ActivityLoginBinding binding;

	/**
	 * Shared by every submit. showProgress at task start is paired with hideProgress at
	 * completion, so the overlay counter returns to zero after each login.
	 */
	private final TaskCallback<Boolean> loginCallback = new TaskCallback<Boolean>() {
		
		@Override
		public void onTaskStart(Task task) {
			showProgress();
		}
		
		@Override
		public void onTaskComplete(Task task, Boolean result) {
			hideProgress();
			onLoginCompleted(result);
		}
	};

	@Override
	protected void doSetContentView() {
		setContentView(R.layout.activity_login);
	}
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityLoginBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// The text fields are read when the button is clicked, not when the listener is set.
		binding.activityLoginSubmit.setOnClickListener(view -> onLoginSubmitted(binding.editUsername.getText().toString(), binding.editPassword.getText().toString()));
	}
	
	private void onLoginCompleted(Boolean loginSuccessful) {
		// A null result counts as failure, and the null check also keeps the Boolean from being
		// unboxed when it is null.
		if (loginSuccessful != null && loginSuccessful) {
			// The landing page, path and token are joined as plain strings, and the token is not
			// URL-encoded.
			Intents.startWebViewWithUrl(this,  InternalPrefs.getLandingPage() + "/login?target=/mobileindex.html&dl=" + InternalPrefs.getLoginToken());
			finish();
		} else {
			showDefaultError();
		}
	}
	
	public void onLoginSubmitted(String username, String password) {
		// Each submit builds a fresh UserLoginTask and Param, attaches loginCallback through
		// TaskBuilder, and hands both to the base executor.
		executeTask(
				new TaskBuilder(new UserLoginTask(authService, userService))
				.callback(loginCallback).build(), new UserLoginTask.Param(username, password));
	}
	
}
