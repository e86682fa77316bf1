package com.selnerex.base_core.util.file;

/**
 * 文件没有剩余空间
 */

public class FileNoSpaceException extends CustomFileException{
}
