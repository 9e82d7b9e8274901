/*
 * Holds a single literal integer id for the launcher icon mipmap.
 */
package com.dalrevan.xmcontainer;

public final class MipmapResources {
	public MipmapResources() {}

	public static final int ic_launcher = 2130903041;
}
