/*
 * Builds picture addresses from the img.url system property, a folder chosen by the perfil
 * preferences, the counter num and ".jpg", and hands each one to Glide through loadImage. The
 * previous and next buttons only move num and call loadImage again, so the screen shows one
 * picture at a time. The category list is built once from two parallel string arrays and given to
 * RecyclerViewAdapter.
 */
package com.belnolia.imgnarcos;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image screen: one picture of the chosen folder with previous and next buttons, and under it the
 * list of categories. The folder is wpdirExtra when isExtra is "si", else the app's own one.
 */
public class pantalla01 extends BaseActivity {

    SharedPreferences settings;
    private String folderUrl;
    /**
     * The picture number, starting at 1; previous never takes it below 1, and next has no upper
     * limit.
     */
    private int num = 1;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pantalla01);

        settings = getSharedPreferences("perfil", Context.MODE_PRIVATE);
        String folder = "imgnarcos/";
        // Any value but "si", a missing key included, keeps imgnarcos/; a missing wpdirExtra also
        // falls back to it.
        if (settings.getString("isExtra", "no").equals("si")){
            folder = settings.getString("wpdirExtra", folder);
        }
        // No separator is added, so the base and the folder must end in "/"; with imgnarcos/ and
        // num 1 the address ends in imgnarcos/1.jpg.
        folderUrl = System.getProperty("img.url", "https://img.example/") + folder;
        imageView = findViewById(R.id.imageView);
        loadImage();

        //inicio btn anterior: stops at the first picture
        findViewById(R.id.btn_anterior).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                if (num > 1){
                    num--;
                    loadImage();
                }
            }
        });
        //fin btn anterior

        //inicio btn siguiente
        findViewById(R.id.btn_siguiente).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                num++;
                loadImage();
            }
        });
        //fin btn siguiente

        String[] titulos = getResources().getStringArray(R.array.titulos);
        String[] descripciones = getResources().getStringArray(R.array.descripciones);
        List<Data> dataList = new ArrayList<>();
        // descripciones must have at least as many entries as titulos, or the loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titulos.length; i++){
            dataList.add(new Data(titulos[i], descripciones[i]));
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerViewAdapter(dataList));
    }

    public void loadImage(){
        Glide.with(this).load(folderUrl + num + ".jpg").into(imageView);
    }
}
