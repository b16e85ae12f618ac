package com.garlefen.future.app.base;

import java.io.Serializable;

/**
 * 通用的实体基类
 */
public abstract class Entity implements Serializable {

}
