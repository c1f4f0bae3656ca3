// Stand-in for AndBase's com.ab.activity.AbActivity: a FragmentActivity that, after setContentView, fills the
// @AbIocView fields of its class hierarchy and binds their click methods.
package com.ab.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ab.view.ioc.AbIocView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AbActivity extends FragmentActivity {

	/**
	 * Only sets the layout; AndBase's AbActivity also places it under its title bar.
	 */
	public void setAbContentView(int layoutResID) {
		setContentView(layoutResID);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initIocView();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initIocView();
	}

	/** 注入带 @AbIocView 的字段（私有的也注入），并绑定 click 指定的方法 */
	private void initIocView() {
		for (Class<?> c = getClass(); c != AbActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				AbIocView ioc = field.getAnnotation(AbIocView.class);
				if (ioc == null) {
					continue;
				}
				View view = findViewById(ioc.id());
				field.setAccessible(true);
				try {
					field.set(this, view);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				Method method = findClickMethod(ioc.click());
				if (view != null && method != null) {
					view.setOnClickListener(v -> invoke(method, v));
				}
			}
		}
	}

	private Method findClickMethod(String name) {
		if (name.isEmpty()) {
			return null;
		}
		for (Class<?> c = getClass(); c != AbActivity.class; c = c.getSuperclass()) {
			try {
				Method method = c.getDeclaredMethod(name, View.class);
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException e) {
				// 在父类中继续找
			}
		}
		return null;
	}

	private void invoke(Method method, View v) {
		try {
			method.invoke(this, v);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		}
	}
}
