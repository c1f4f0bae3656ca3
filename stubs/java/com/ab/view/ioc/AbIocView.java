// Stand-in for AndBase's com.ab.view.ioc.AbIocView: marks a field that AbActivity fills by findViewById.
package com.ab.view.ioc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AbIocView {
	/** 控件的 id */
	int id();

	/** 点击时调用的方法名，方法签名为 name(View) */
	String click() default "";
}
