/*
 * A document file entry.
 */
package com.cl.test.bean

class DocBean : BaseFileBean()
