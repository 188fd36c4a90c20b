/*
 * Background task whose doInBackground does no work and returns null.
 */
package com.obratec.ting.android.detect;

import android.os.AsyncTask;

/**
 * 耗时操作
 */
class GradeTask extends AsyncTask<Void, Void, Integer> {

    @Override
    protected Integer doInBackground(Void... params) {
        return null;
    }
}
