package com.telrenia.paysdk.core.model;

/**
 * Model共享的基类
 */
public abstract class BaseModel {
}
