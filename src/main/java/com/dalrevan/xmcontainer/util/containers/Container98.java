/*
 * Declares no members, so all its behaviour comes from XMContainerActivity.
 */
package com.dalrevan.xmcontainer.util.containers;

import com.dalrevan.xmcontainer.XMContainerActivity;

public class Container98 extends XMContainerActivity {
}
