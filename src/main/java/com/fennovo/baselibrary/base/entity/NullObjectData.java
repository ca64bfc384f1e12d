package com.fennovo.baselibrary.base.entity;

/**
 * Content type of answers that carry no data.
 */
public class NullObjectData {
}
