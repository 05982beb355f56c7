/*
 * Screen for trying ServerTimeQuery by hand: a press disables the button, shows the progress view
 * and starts a query with this activity as callback. When a time arrives, the result is shown and
 * progress and button are reset, so the button cannot start another query until the answer is
 * back.
 */
package com.lanrotro.plantix.forum.backend.servertime;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;

public class TimeQueryTestActivity extends Activity implements ServerTimeQuery.OnTimeCallback{
    private ServerTimeQuery serverTimeQuery = new ServerTimeQuery();
    private static final PLogger LOG = PLogger.forClass(TimeQueryTestActivity.class);
    private View progress;
    private View btn;
    private TextView resultTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_time_test);
        progress = findViewById(R.id.activity_time_progress);
        btn = findViewById(R.id.activity_time_execute_btn);
        resultTxt = (TextView) findViewById(R.id.activity_time_result_txt);

        // Progress starts hidden and is shown only while a query is in flight.
        progress.setVisibility(View.INVISIBLE);
        btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                LOG.d("execute query..");
                btn.setEnabled(false);
                serverTimeQuery.execute(TimeQueryTestActivity.this);
                progress.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onTimeAquired(final long time, final boolean isFromServer){
        LOG.t("onTimeQuired()", time, isFromServer);
        // The callback can arrive on an OkHttp worker thread, so the view changes are posted to
        // the UI thread through resultTxt.
        resultTxt.post(new Runnable(){
            @Override
            public void run(){
                resultTxt.setText(String.valueOf(time) + ", is Server: " + isFromServer);
                progress.setVisibility(View.INVISIBLE);
                btn.setEnabled(true);
            }
        });
    }
}
