/*
 * Declares no fields and no methods, so an instance carries no configuration values.
 */
package com.torrino.zhuanzhuan.entity;

public class SystemConfigEntity {
}
