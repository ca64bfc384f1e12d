/*
 * Declares no fields, so it adds nothing beyond what BaseEntity provides.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

public class BillData extends BaseEntity {
}
