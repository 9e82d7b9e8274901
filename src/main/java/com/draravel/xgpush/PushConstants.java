/*
 * Declares an empty final holder class with no members.
 */
package com.draravel.xgpush;

public final class PushConstants {
}
