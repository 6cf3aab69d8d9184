/*
 * Static helpers for local files: checking that paths name existing regular files, deleting single
 * files or directory trees, summing the sizes of directory contents, and formatting byte or
 * gigabyte counts as text. The size walkers recurse through File.listFiles and count a null
 * listing, as for a missing path or a plain file, as zero bytes.
 */
package com.beltavan.hooray.base_module.util;

import java.io.File;
import java.text.DecimalFormat;

public class File_tools
{
    /**
     * 文件是否存在并有效
     * @param filepath  文件存放的地址
     */
    public static boolean isEffective(String filepath) {
        File file = new File(filepath);
        // True only for an existing regular file, so a directory path gives false.
        return (file != null && file.isFile() && file.exists());
    }

    /**
     * 文件数组是否存在并有效
     */
    public static boolean isEffectiveArray(String[] filepathArray) {
        // An empty array yields true; the first invalid path stops the loop with false.
        for (int i = 0; i < filepathArray.length; i++) {
            if(!isEffective(filepathArray[i])){
                return false;
            }
        }
        return true;
    }

    /**
     * 删除本地文件
     * @param filePath  文件存放的地址
     */
    public static boolean deleteALocalFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            // A path that does not exist counts as deleted and returns true.
            return file.delete();
        }
        return true;
    }

    /**
     * 获取文件目录的大小（MB）
     * @param file      文件目录
     */
    public static long getFolderSize(File file){
        // Integer division truncates: 1,572,864 bytes (1.5 MB) reports 1, and anything under 1 MB
        // reports 0.
        return getFolderBytes(file)/1024/1024;
    }

    private static long getFolderBytes(File file){
        long size = 0;
        File[] fileList = file.listFiles();
        // listFiles gives null for a plain file or a missing path, so those report 0 rather than a
        // file's length.
        if (fileList == null) {
            return 0;
        }
        for (int i = 0; i < fileList.length; i++) {
            // 如果下面还有文件，递归
            if (fileList[i].isDirectory()) {
                size = size + getFolderBytes(fileList[i]);
            } else {
                size = size + fileList[i].length();
            }
        }
        return size;
    }

    /**
     * 将文件大小，转字符串表示
     * @param str       Byte大小
     */
    public static String convertSizeUnit(String str){
        if(str != null && str.length() != 0){
            // Non-numeric text makes parseFloat throw NumberFormatException; the byte count is
            // divided down to gigabytes for the float overload.
            Float size_f = Float.parseFloat(str);
            float size = size_f;
            size = size / 1024 / 1024 / 1024;
            str = convertSizeUnit(size);
            return str;
        }else{
            return null;
        }

    }

    /**
     * 将文件大小，转字符串表示
     * @param size      GB大小
     */
    public static String convertSizeUnit(float size){
        String str;
        DecimalFormat df = new DecimalFormat("#.00");
        // "#.00" prints no integer digit for values under 1, so 512 bytes become 0.5 KB formatted
        // as ".50KB", and the check below prepends the zero to give "0.50KB"; 524,288 bytes gives
        // "512.00KB".
        if(size < 1){
            size =  size * 1024;
            str = df.format(size) + "MB";
            if(size < 1 ){
                size =  size * 1024;
                str = df.format(size) + "KB";
            }
            if(size < 1 ){
                str = "0" + str;
            }
        }else{
            str = df.format(size) + "GB";
            if(size < 1 ){
                str = "0" + str;
            }
        }
        return str;
    }

    /**
     * 删除文件夹
     *
     * @param sPath 被删除目录的文件路径
     * @param isRemoveRoot 是否删除目录本身
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String sPath, boolean isRemoveRoot) {
        boolean flag=false;
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return flag;
        }
        flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Deletion stops at the first child that fails, leaving the rest in place, and the failure
        // propagates up through the recursive calls.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = files[i].delete();
                if (!flag)
                    break;
            } //删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath(), true);
                if (!flag)
                    break;
            }
        }
        if (!flag)
            return false;
        //删除当前目录
        if (isRemoveRoot) {
            // The root is removed only after its children, because File.delete fails on a
            // non-empty directory; with isRemoveRoot false the directory is emptied but kept.
            return dirFile.delete();
        } else {
            return true;
        }
    }

    /**
     * 获取文件夹里面所有文件的大小
     *
     * @param accountImgPath 文件所在的路径
     * @param typeList 文件的扩展名（未参与筛选）
     * @param isRecursive 是否递归查询 (true:是 false:否)
     */
    public static long GetFilesSize(String accountImgPath, String typeList, boolean isRecursive) {
        long size=0;
        File account = new File(accountImgPath);
        File[] files = account.listFiles();
        if (files == null) {
            return 0;
        } else {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    int idx = files[i].getPath().lastIndexOf(".");
                    if (idx != -1) files[i].getPath().substring(idx);
                    size += files[i].length();
                    if (!isRecursive) {
                        // listFiles order is not specified, so which file counts as first depends
                        // on the file system.
                        return size; //只返回第一个文件的大小
                    } else continue;
                } else {
                    if (files[i].isDirectory()) {
                        // The test matches "/." anywhere in the path, so for a root such as
                        // /sdcard/.app every subdirectory is skipped; hidden regular files are
                        // still counted.
                        if (files[i].getPath().indexOf("/.") != -1) {//跳过隐藏目录
                            continue;
                        }
                        size += File_tools.GetFilesSize(files[i].getPath() + "/", typeList, isRecursive);
                    } else continue;
                }
            }
            return size;
        }
    }
}
