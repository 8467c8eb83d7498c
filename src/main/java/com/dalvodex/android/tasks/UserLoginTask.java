/*
 * Logs a user in with a username and password and returns the auth service's Boolean answer as the
 * task result. Callers wrap the credentials in Param, and onExecute unpacks them and passes them
 * to AuthService.login together with a fixed Brand value.
 */
package com.dalvodex.android.tasks;

import com.dalvodex.android.model.Brand;
import com.dalvodex.android.services.AuthService;
import com.dalvodex.android.services.UserService;
import com.insparx.android.task.SimpleTask;

public class UserLoginTask extends SimpleTask<UserLoginTask.Param, Boolean> {
	
	private final UserService userService;
	private final AuthService authService;
	
	/**
	 * Immutable holder for the credentials. Its fields are private but still readable from
	 * onExecute because Param is nested in the task class.
	 */
	public static class Param {
		private final String username;
		private final String password;
		
		public Param(final String username, final String password) {
			this.password = password;
			this.username = username;
		}
	}
	
	public UserLoginTask(final AuthService authService, final UserService userService) {
		this.authService = authService;
		this.userService = userService;
	}
	
	@Override
	public Boolean onExecute(Param param) {
		final String username = param.username;
		final String password = param.password;
		return authService.login(username, password, Brand.valueOf("ACADEMIC_SINGLES"));
	}
}
