package com.garlefen.future.app.feature.home.index.entity;

import com.garlefen.future.bean.DocumentDetailModel;

/**
 * 描述：档案项目（与档案详情的 pjtarr 同一结构）
 */
public class CustomerProjectBean extends DocumentDetailModel.InfoBean.PjtarrBean {
}
