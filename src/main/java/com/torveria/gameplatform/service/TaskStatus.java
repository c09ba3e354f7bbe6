/*
 * Annotation with no members, kept only in source and absent from class files.
 */
package com.torveria.gameplatform.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskStatus{
}
