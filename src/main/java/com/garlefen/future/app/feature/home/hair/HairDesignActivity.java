/*
 * Hosts a HairDesignFragment in its container; start launches this screen with a title extra.
 */
package com.garlefen.future.app.feature.home.hair;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garlefen.future.R;

public class HairDesignActivity extends FragmentActivity {

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, HairDesignActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hair_design);
        // When the Activity is recreated, the fragment manager restores the existing fragment, so
        // adding another here would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new HairDesignFragment()).commit();
        }
    }
}
