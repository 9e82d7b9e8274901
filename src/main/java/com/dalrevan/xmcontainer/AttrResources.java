/*
 * Empty class that holds no resource ids, only a public constructor.
 */
package com.dalrevan.xmcontainer;

public final class AttrResources {
	public AttrResources() {}
}
