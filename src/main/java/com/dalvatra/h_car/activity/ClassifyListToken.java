/*
 * Gives Gson the generic type List<ClassifyBean>, because a TypeToken subclass keeps its type
 * argument at runtime.
 */
package com.dalvatra.h_car.activity;

import com.google.gson.reflect.TypeToken;
import com.dalvatra.h_car.bean.ClassifyBean;

import java.util.List;

/**
 * 汽车列表
 *
 */
class ClassifyListToken extends TypeToken<List<ClassifyBean>> {
    final ClassifyActivity activity;

    ClassifyListToken(ClassifyActivity activity) {
        this.activity = activity;
    }
}
