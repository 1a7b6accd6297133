/*
 * Declares no fields and no methods, so an instance carries no data.
 */
package com.torrino.zhuanzhuan.entity;

public class SimpleEntity {
}
