package com.renlenix.paike.js;

import com.renlenix.paike.bean.JsBackBean;
import com.renlenix.paike.bean.JsLinkBean;
import com.renlenix.paike.bean.JsPayBean;
import com.renlenix.paike.bean.JsPopBean;
import com.renlenix.paike.bean.JsPushBean;

/**
 * Receives each bean that JSObject parses from a page's bridge call, with one method per kind of
 * call, invoked by JSObject on the UI thread.
 */
public interface JsCallback {
    void jsPush(JsPushBean bean);

    void jsLink(JsLinkBean bean);

    void jsBack(JsBackBean bean);

    void jsPay(JsPayBean bean);

    void jsChange(JsPopBean bean);
}
