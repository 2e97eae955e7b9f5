package com.milavan.driving.util;

import com.milavan.driving.core.AppService;

import syvinex.bluemobi.com.jx.JXApp;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 读取assets中的UTF-8 JSON文件，用AppService的Gson解析成指定类型
 */
public class AssetsJson {

    /**
     * @param path assets中的相对路径，如"symbol/symbol.json"
     * @param type 目标类型，列表用TypeToken取得
     * @throws IOException 文件不存在或读取失败
     */
    public static <T> T read(String path, Type type) throws IOException {
        Reader reader = new InputStreamReader(JXApp.getContext().getAssets().open(path), "UTF-8");
        try {
            return AppService.getsGson().fromJson(reader, type);
        } finally {
            reader.close();
        }
    }

    /**
     * {@link #read} on the io scheduler, delivered on the main thread; a missing or broken file
     * arrives as onError.
     */
    public static <T> Observable<T> load(final String path, final Type type) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return read(path, type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
