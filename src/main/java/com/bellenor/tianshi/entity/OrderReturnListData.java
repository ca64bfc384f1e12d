package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

/**
 * Declares no fields, so it adds nothing beyond what BaseEntity provides.
 */
public class OrderReturnListData extends BaseEntity {
}
