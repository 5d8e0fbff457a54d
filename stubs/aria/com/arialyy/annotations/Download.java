// Stand-in for the Aria download library (com.arialyy, not served): the members the app calls; it downloads with OkHttp.
package com.arialyy.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks the methods of a registered object that receive download events. */
public @interface Download {
  @Retention(RetentionPolicy.RUNTIME) @interface onTaskCancel {}

  @Retention(RetentionPolicy.RUNTIME) @interface onTaskComplete {}

  @Retention(RetentionPolicy.RUNTIME) @interface onTaskFail {}

  @Retention(RetentionPolicy.RUNTIME) @interface onTaskRunning {}

  @Retention(RetentionPolicy.RUNTIME) @interface onTaskStop {}
}
