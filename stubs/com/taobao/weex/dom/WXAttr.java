// Stand-in for the Weex component API (not served by any registry): the attributes that the
// page sets on a component.
package com.taobao.weex.dom;

import java.util.HashMap;

public class WXAttr extends HashMap<String, Object> {
}
