package com.alrino.blinklibrary.api;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of every activity of the app.
 */
public class BaseActivity extends AppCompatActivity {
}
