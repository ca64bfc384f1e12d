/*
 * Empty base type that makes every subclass Serializable.
 */
package com.fennovo.baselibrary.base.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {
}
