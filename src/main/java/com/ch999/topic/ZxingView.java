/*
 * Adds two result pairs to BaseView, photo text and install code; each has a success taking an
 * untyped object and a failure taking a message.
 */
package com.ch999.topic;

import com.ch999.baseres.BaseView;

/**
 * The scan screen: a checked product code (onSucc/onFail), the text read from a photo
 * (qrcSucc/qrcFail) and the staff binding of an install code (getAppInstallSucc/Fail).
 */
public interface ZxingView extends BaseView {

    void qrcSucc(Object object);

    void qrcFail(String msg);

    void getAppInstallSucc(Object object);

    void getAppInstallFail(String msg);
}
