/*
 * Builds eight SpeechEntity items for a grid, each with the same image, a numbered title and its
 * own raw audio resource, and passes the finished list to the view in one call on the calling
 * thread.
 */
package com.milavan.driving.presenter;

import com.milavan.driving.entity.SpeechEntity;
import com.milavan.driving.mvpview.LightMvpView;
import com.milavan.driving.ui.core.BasePresenter;

import syvinex.bluemobi.com.jx.R;

import java.util.ArrayList;
import java.util.List;

public class LightPresenter extends BasePresenter<LightMvpView>{

    public void initLightData(){
        List<SpeechEntity> speechEntities = new ArrayList<>();
        // Index i maps to raw resource light(i+1): i = 0 gives light1 and i = 7 gives light8. The
        // title also uses i+1, so titles run from 1 to 8.
        for (int i=0;i<8;i++){
            SpeechEntity entity = new SpeechEntity();
            entity.setImgResource(R.mipmap.ic_light_kemu3);
            entity.setTitle("灯光"+(i+1));
            switch (i){
                case 0:
                    entity.setMediaRaw(R.raw.light1);
                    break;
                case 1:
                    entity.setMediaRaw(R.raw.light2);
                    break;
                case 2:
                    entity.setMediaRaw(R.raw.light3);
                    break;
                case 3:
                    entity.setMediaRaw(R.raw.light4);
                    break;
                case 4:
                    entity.setMediaRaw(R.raw.light5);
                    break;
                case 5:
                    entity.setMediaRaw(R.raw.light6);
                    break;
                case 6:
                    entity.setMediaRaw(R.raw.light7);
                    break;
                case 7:
                    entity.setMediaRaw(R.raw.light8);
                    break;
            }
            speechEntities.add(entity);
        }
        getMvpView().initLightGrid(speechEntities);
    }
}
