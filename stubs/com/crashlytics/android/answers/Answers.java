// Stand-in for the Answers kit: does nothing; no event is reported.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
