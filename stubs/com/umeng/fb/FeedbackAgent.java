// Stand-in for Umeng's com.umeng.fb.FeedbackAgent: the stand-in feedback form has no audio, so
// there is nothing to set up.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void closeAudioFeedback() {
    }
}
