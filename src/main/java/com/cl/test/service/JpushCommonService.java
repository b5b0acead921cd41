/*
 * Subclasses JCommonService without adding or overriding any behaviour.
 */
package com.cl.test.service;

import cn.jpush.android.service.JCommonService;

public class JpushCommonService extends JCommonService {

}
