/*
 * Declares an empty final class with no members or behaviour.
 */
package com.dalrevan.download;

public final class TaskUtils {}
