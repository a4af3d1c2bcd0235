/*
 * Handles the confirming click of an image-delete dialog. The file at the owner's position in the
 * adapter's files list is deleted, its path is passed to the adapter's scanner, and then the entry
 * is removed from the list before the adapter redraws.
 */
package app.download.adapters;

import android.content.DialogInterface;

public class DeleteImageDialogListener implements DialogInterface.OnClickListener {
     public final ImageOptionsListener holder;
     
     // constructor
     public DeleteImageDialogListener(ImageOptionsListener holder) {
          this.holder = holder;
     }
     
     @Override
     public void onClick(DialogInterface dialog, int which) {
               try {
                    // Delete the image; one that cannot be deleted stays listed.
                    if (!holder.owner.adapter.delete(holder.owner.adapter.files.get(holder.owner.position))) {
                        return;
                    }
                    System.out.println("mudatauriis = " + holder.owner.adapter.files.get(holder.owner.position).getAbsolutePath());
                    holder.owner.adapter.scanner.scanFile(holder.owner.adapter.files.get(holder.owner.position).getAbsolutePath());
                    // Removal comes after the scan because the same index is used to fetch the
                    // file's path for the scan.
                    holder.owner.adapter.files.remove(holder.owner.position);
                    holder.owner.adapter.notifyDataSetChanged();
               } catch (Exception e) {
                    e.printStackTrace();
               }
          }
}
