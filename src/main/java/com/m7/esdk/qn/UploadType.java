/*
 * Upload kinds; QiNiuUploadManager builds the key and requests the token the same way for IMG and
 * FILE.
 */
package com.m7.esdk.qn;

public enum UploadType {
    IMG, FILE,
}
